/*
 * Holds one titled page of selectable category names with a flag saying whether more items follow;
 * the nested CategoryItem pairs a name with its selected state, which setSelected can flip after
 * construction.
 */
package com.quavadex.cool.model;

import java.util.ArrayList;

public class CategoryPage {
    String title;
    boolean hasMore;
    ArrayList<CategoryItem> items;

    public ArrayList<CategoryItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<CategoryItem> items) {
        this.items = items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public static class CategoryItem {
        String name;
        boolean selected;

        /**
         * Argument order is selection state first and name second, for example new
         * CategoryItem(false, name) for an unselected item.
         */
        public CategoryItem(boolean selectd, String str) {
            this.name = str;
            this.selected = selectd;
        }

        public String getName() {
            return this.name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

}
