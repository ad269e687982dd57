/*
 * Stand-in for AndEngine's UpdateHandlerList (the engine is not served by any registry here).
 * Handlers added or removed while it updates take effect from the next tick.
 */
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // Runs oldest first; AndEngine runs newest first.
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
        for (final IUpdateHandler updateHandler : this) {
            updateHandler.reset();
        }
    }
}
