/*
 * Runs one long-press step on the listener's current target, then reposts itself every 150 ms and
 * records that a long press has happened.
 */
package cat.gesture.lock.screen.editor;

final class LongPressRunnable implements Runnable {
    final LongPressTouchListener owner;

    LongPressRunnable(LongPressTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.onLongPress(owner.target);
        owner.handler.postDelayed(owner.longPressRunnable, 150L);
        owner.longPressed = true;
    }
}
