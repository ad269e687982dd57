/*
 * Stand-in for AndEngine's SoundException (the engine is not served by any registry here).
 */
package org.andengine.audio.sound.exception;

public class SoundException extends RuntimeException {
}
