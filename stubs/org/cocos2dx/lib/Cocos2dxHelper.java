// Plain stand-in for Cocos2d-x's Cocos2dxHelper (org.cocos2dx.lib): the engine's background music
// controls. No scene plays music here, so there is nothing to pause or resume.
package org.cocos2dx.lib;

/**
 * Empty here; Cocos2d-x pauses and resumes its background music.
 */
public class Cocos2dxHelper {
    public static void pauseBackgroundMusic() {
    }

    public static void resumeBackgroundMusic() {
    }
}
