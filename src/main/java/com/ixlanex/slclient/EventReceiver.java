/*
 * Runs a background thread that subscribes to a ZeroMQ publisher and reposts each decoded event to
 * the default EventBus. The loop polls a SUB socket for data and an inproc PAIR socket for
 * control. Any message on the PAIR socket makes its handler return -1, which ends the loop; both
 * sockets then close and mRunning is cleared. shutdown sends that message from a helper thread
 * that joins this thread, so shutdown returns only once run has finished.
 */
package com.ixlanex.slclient;

import org.greenrobot.eventbus.EventBus;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZLoop;
import org.zeromq.ZMQ;
import org.zeromq.ZMsg;

public class EventReceiver extends Thread {
    public static final String TAG = "SLPocService";
    private final String mEndpoint;
    private final String mPipeEndpoint = "inproc://slevthread";
    private final ZContext mCtx;
    /**
     * Set only while run is executing; shutdown does nothing while it is false, for example before
     * start.
     */
    private boolean mRunning = false;

    @Override
    public void run() {
        mRunning = true;
        ZLoop loop = new ZLoop(mCtx);
        ZMQ.Socket sub = mCtx.createSocket(SocketType.SUB);
        ZMQ.Socket pair = mCtx.createSocket(SocketType.PAIR);
        try {
            pair.bind(mPipeEndpoint);
            sub.connect(mEndpoint);
            // An empty prefix subscribes to every published message.
            sub.subscribe("");

            // Returning -1 from a ZLoop handler stops the loop, so any message on the pipe ends
            // the thread.
            loop.addPoller(new ZMQ.PollItem(pair, ZMQ.Poller.POLLIN), (loop1, item, arg) -> -1, null);
            loop.addPoller(new ZMQ.PollItem(sub, ZMQ.Poller.POLLIN), (loop1, item, arg) -> {
                ZMsg msg = ZMsg.recvMsg(sub);
                // The first frame names the operation; only EVENT messages are decoded, and all
                // others are dropped.
                String op = msg.popString();
                if (op.equals("EVENT")) {
                    SlEvent e = SlEvent.recv(msg);
                    if (e != null) {
                        EventBus.getDefault().post(e);
                    }
                }
                return 0;
            }, null);

            loop.start();
        } finally {
            sub.close();
            pair.close();
            mRunning = false;
        }
    }

    private void waitExit() throws InterruptedException {
        join();
    }

    public EventReceiver(String endpoint) {
        mCtx = new ZContext();
        mEndpoint = endpoint;
    }

    public void shutdown() {
        if (!mRunning) return;
        Thread stopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ZMQ.Socket pair = mCtx.createSocket(SocketType.PAIR);
                pair.connect(mPipeEndpoint);
                pair.send("$TERM");
                try {
                    waitExit();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    pair.close();
                }
            }
        });
        stopThread.start();
        try {
            stopThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
