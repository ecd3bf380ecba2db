package com.onesignal.attribution;

public enum AttributionType {

    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    /**
     * Converts a string representation of attribution type to the enum.
     *
     * @param value string representing the attribution type
     * @return AttributionType or UNATTRIBUTED if unable to parse
     */
    public static AttributionType fromString(final String value) {
        if (value == null || value.isEmpty()) {
            return UNATTRIBUTED;
        }

        // Matching ignores case, so "indirect" and "INDIRECT" both give INDIRECT. There is no
        // trimming, so " direct" falls through to UNATTRIBUTED.
        for (AttributionType type : AttributionType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }

        return UNATTRIBUTED;
    }

    /**
     * Only DIRECT and INDIRECT count. DISABLED and UNATTRIBUTED are both not attributed.
     */
    public boolean isAttributed() {
        return this.isDirect() || this.isIndirect();
    }

    public boolean isDirect() {
        return this.equals(DIRECT);
    }

    public boolean isDisabled() {
        return this.equals(DISABLED);
    }

    public boolean isIndirect() {
        return this.equals(INDIRECT);
    }

    public boolean isUnattributed() {
        return this.equals(UNATTRIBUTED);
    }

}
