package com.frame.core.util.lifeful;

import java.lang.ref.WeakReference;

/**
 * Runs the task only if its owner is still alive when the task's turn comes; the owner is held
 * weakly, so a pending task does not keep a closed screen in memory.
 */
public class LifefulRunnable implements Runnable {
    private final Runnable runnable;
    private final WeakReference<Lifeful> lifeful;

    public LifefulRunnable(Runnable runnable, Lifeful lifeful) {
        this.runnable = runnable;
        this.lifeful = new WeakReference<>(lifeful);
    }

    @Override
    public void run() {
        Lifeful owner = lifeful.get();
        if (owner != null && owner.isAlive()) {
            runnable.run();
        }
    }
}
