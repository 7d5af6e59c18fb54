/*
 * Receives ZeroMQ messages on a background thread and hands each one to a listener on the given
 * Handler's thread. The socket is a PAIR bound to a random localhost TCP port. start creates the
 * thread once, and getIoEndpoint blocks until the socket is bound and then returns its address so
 * a peer can connect. stop closes the shared context, which makes the blocked loop end with ETERM,
 * then joins the thread and clears the state. A later start then builds a fresh context and
 * thread.
 */
package com.ixlanex.slclient;

import android.os.ConditionVariable;
import android.os.Handler;
import android.util.Log;

import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZLoop;
import org.zeromq.ZMQ;
import org.zeromq.ZMQException;
import org.zeromq.ZMsg;

public class IOThread {
    private static final String TAG = "SLPocService";
    private ZContext mCtx = new ZContext();
    private BackendThread mThread;

    /**
     * Carries a received message across to the Handler, so the listener runs on the Handler's
     * looper instead of on the IO thread.
     */
    private static class OnRecvDataTask implements Runnable {
        private final IOThreadListener mListener;
        private final ZMsg mMsg;

        public OnRecvDataTask(IOThreadListener listener, ZMsg msg) {
            mListener = listener;
            mMsg = msg;
        }

        @Override
        public void run() {
            mListener.onRecvData(mMsg);
        }
    }

    private static class BackendThread extends Thread {
        private final Handler mHandler;
        private final IOThreadListener mListener;
        /**
         * Opened only once the endpoint has been stored, so callers of getIoEndpoint wait until
         * the address is known.
         */
        private final ConditionVariable mIoEndpointReady = new ConditionVariable();
        private String mIoEndpoint = null;
        private final ZContext mCtx;

        public BackendThread(ZContext ctx, Handler handler, IOThreadListener listener) {
            mCtx = ctx;
            mHandler = handler;
            mListener = listener;
        }

        public String getIoEndpoint() {
            mIoEndpointReady.block();
            return mIoEndpoint;
        }

        @Override
        public void run() {
            ZLoop loop = new ZLoop(mCtx);

            ZMQ.Socket pair = mCtx.createSocket(SocketType.PAIR);
            try {
                // The system picks a free port; getLastEndpoint then gives the actual address,
                // including that port.
                pair.bindToRandomPort("tcp://localhost");
                String endpoint = pair.getLastEndpoint();
                loop.addPoller(new ZMQ.PollItem(pair, ZMQ.Poller.POLLIN), (loop1, item, arg) -> {
                    ZMsg msg = ZMsg.recvMsg(pair);
                    if (msg != null) {
                        mHandler.post(new OnRecvDataTask(mListener, msg));
                    }
                    return 0;
                }, this);
                // The endpoint is assigned before the condition opens, so a waiting caller never
                // reads null after a successful bind.
                mIoEndpoint = endpoint;
                mIoEndpointReady.open();
                loop.start();
            } catch (ZMQException e) {
                // ETERM is the expected exit when stop closes the context.
                if (e.getErrorCode() == ZMQ.Error.ETERM.getCode()) {
                    Log.d(TAG, "iothread term");
                } else {
                    Log.e(TAG, "iothread zmq exception: " + e.getErrorCode());
                }
            } catch (Exception e) {
                Log.e(TAG, "iothread  exception" + e.getMessage());
            } finally {
                // A linger of zero lets close return at once instead of waiting to flush queued
                // outgoing messages.
                pair.setLinger(0);
                pair.close();
                Log.d(TAG, "IOThread exit");
            }
        }
    }

    public void start(Handler handler, IOThreadListener listener) {
        // A second start while a thread exists is ignored.
        if (mThread == null) {
            // The context is null after stop and is created again here.
            if (mCtx == null) {
                mCtx = new ZContext();
            }
            mThread = new BackendThread(mCtx, handler, listener);
            mThread.start();
        }
    }

    public String getIoEndpoint() {
        if (mThread != null) {
            return mThread.getIoEndpoint();
        }
        return null;
    }

    public void stop() {
        if (mThread != null) {
            // The context is closed and the thread joined on a helper thread, which the caller
            // waits for; mThread is cleared even if that wait is interrupted.
            Thread stopThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCtx.close();
                        mThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        mCtx = null;
                    }
                }
            });
            stopThread.start();
            try {
                stopThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mThread = null;
            }
        }
    }

    public interface IOThreadListener {
        void onRecvData(ZMsg msg);
    }
}
