package com.zensanix.aundine.engine.error;

/**
 * Applies the chosen action to the dialog's error through an ErrorHandler.
 */
class FinishRunnable implements Runnable {

    final ErrorAction choice;

    final ErrorDialog owner;

    FinishRunnable(ErrorDialog owner, ErrorAction choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void run() {
        // A new handler per call. With THROW_EXCEPTION the error surfaces on the event thread.
        ErrorHandler.getInstance().handle(owner.error, choice);
    }
}
