/*
 * Supplies an ordered list of ten Transitions.Transition values for the single style Shine. Each
 * getTransitions call picks one of seven fixed orderings through pickRandomCase, so two calls can
 * return different lists. Every call builds a new list, so a caller can change the one it gets
 * without affecting later calls.
 */
package com.quavadex.cool.jackson;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shine is the only constant; because getTransitions is abstract, every constant has to supply its
 * own body.
 */
public enum TransitionStyle {
    Shine("Shine") {
        @Override
        public ArrayList<Transitions.Transition> getTransitions() {
            ArrayList<Transitions.Transition> transitions = new ArrayList<>();
            // pickRandomCase returns only values from 1 to 7 and each case adds ten entries, so no
            // default branch is needed and the list is never empty.
            switch (pickRandomCase()) {
                // Uses only the Jalousie, RollInTurn and Roll2D families, grouped by family: two
                // Jalousie, then four RollInTurn, then four Roll2D.
                case 1:
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.RollInTurn_BT);
                    transitions.add(Transitions.Transition.RollInTurn_TB);
                    transitions.add(Transitions.Transition.Roll2D_BT);
                    transitions.add(Transitions.Transition.Roll2D_TB);
                    transitions.add(Transitions.Transition.Roll2D_LR);
                    transitions.add(Transitions.Transition.Roll2D_RL);
                    break;

                // Covers five families with two directions each, with SepartConbine first and
                // Whole3D in the middle.
                case 2:
                    transitions.add(Transitions.Transition.SepartConbine_RL);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.Roll2D_BT);
                    transitions.add(Transitions.Transition.Roll2D_TB);
                    transitions.add(Transitions.Transition.Whole3D_TB);
                    transitions.add(Transitions.Transition.Whole3D_BT);
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    break;
                // Holds the same ten values as case 2 in a different order, starting with Roll2D.
                case 3:
                    transitions.add(Transitions.Transition.Roll2D_BT);
                    transitions.add(Transitions.Transition.Roll2D_TB);
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.SepartConbine_RL);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.Whole3D_TB);
                    transitions.add(Transitions.Transition.Whole3D_BT);
                    break;
                // Like case 3, but with Roll2D_RL and Roll2D_LR in place of Roll2D_BT and
                // Roll2D_TB.
                case 4:
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.Roll2D_RL);
                    transitions.add(Transitions.Transition.Roll2D_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.SepartConbine_RL);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.Whole3D_TB);
                    transitions.add(Transitions.Transition.Whole3D_BT);
                    break;

                // Holds the same ten values as case 4, interleaved so that no two neighbours
                // belong to the same family.
                case 5:
                    transitions.add(Transitions.Transition.SepartConbine_RL);
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.Roll2D_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Whole3D_TB);
                    transitions.add(Transitions.Transition.Roll2D_RL);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.Whole3D_BT);
                    break;
                // Holds the same ten values as case 1, interleaved so that no two neighbours
                // belong to the same family.
                case 6:
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Roll2D_LR);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.Roll2D_TB);
                    transitions.add(Transitions.Transition.RollInTurn_BT);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.Roll2D_BT);
                    transitions.add(Transitions.Transition.RollInTurn_TB);
                    transitions.add(Transitions.Transition.Roll2D_RL);
                    break;
                // Jalousie_BT and SepartConbine_LR each appear twice, so these ten entries hold
                // eight distinct values and no Whole3D.
                case 7:
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.SepartConbine_RL);
                    transitions.add(Transitions.Transition.RollInTurn_LR);
                    transitions.add(Transitions.Transition.Jalousie_LR);
                    transitions.add(Transitions.Transition.Roll2D_TB);
                    transitions.add(Transitions.Transition.RollInTurn_RL);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.Jalousie_BT);
                    transitions.add(Transitions.Transition.SepartConbine_LR);
                    transitions.add(Transitions.Transition.RollInTurn_TB);
                    break;

            }
            return transitions;

        }
    };

    /**
     * The label that Shine passes in is not stored; the constructor keeps nothing.
     */
    TransitionStyle(String name) {
    }

    /**
     * Returns values from 1 to 7 inclusive: nextInt(7) yields 0 to 6, and adding 1 gives 1 to 7,
     * each equally likely. A new Random is created on every call.
     */
    public int pickRandomCase() {
        Random random = new Random();
        int min = 1;
        int max = 7;
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Each constant implements this and returns a newly built list.
     */
    public abstract ArrayList<Transitions.Transition> getTransitions();
}
