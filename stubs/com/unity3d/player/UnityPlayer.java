/*
 * Stand-in for the Unity engine's host class com.unity3d.player.UnityPlayer (Unity's classes.jar):
 * the game engine is not part of this project. UnitySendMessage records each message in order.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    /** Messages sent to the engine, each as {gameObject, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
    }
}
