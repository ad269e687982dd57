/*
 * Stand-in for AndEngine's MusicException (the engine is not served by any registry here).
 */
package org.andengine.audio.music.exception;

public class MusicException extends RuntimeException {
}
