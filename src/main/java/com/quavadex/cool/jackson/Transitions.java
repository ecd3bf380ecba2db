/*
 * Declares only the nested Transition enum of fourteen constants, which other code refers to as
 * Transitions.Transition.
 */
package com.quavadex.cool.jackson;

/**
 * The picture transitions a TransitionStyle orders.
 */
public class Transitions {

    public enum Transition {
        Jalousie_LR, Jalousie_BT,
        RollInTurn_LR, RollInTurn_RL, RollInTurn_BT, RollInTurn_TB,
        Roll2D_BT, Roll2D_TB, Roll2D_LR, Roll2D_RL,
        SepartConbine_RL, SepartConbine_LR,
        Whole3D_TB, Whole3D_BT
    }
}
