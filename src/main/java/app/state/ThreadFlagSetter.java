/*
 * Marks the thread it runs on: owner.listener, cast to ThreadLocal, becomes TRUE for that thread
 * only.
 */
package app.state;

/**
 * Flags the thread it runs on in the owner's ThreadLocal (listener).
 */
public class ThreadFlagSetter implements Runnable {
    public final AppController owner;
    public final int kind;

    public ThreadFlagSetter(AppController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ThreadLocal) owner.listener).set(Boolean.TRUE);
    }
}
