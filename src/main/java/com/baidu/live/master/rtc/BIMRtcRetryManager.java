/*
 * Wraps the BIMRtcClient create-room, join, invite, cancel, hang-up and close-room calls. A failed
 * call is reissued up to three times when retryIMRtc accepts its error code, and the caller's
 * listener hears only the final result. Each operation stores an inner listener in a field; its
 * callback either forwards the result or posts, on the injected handler, a runnable that calls the
 * client again with that field. Create-room alone is also guarded by a 10 s BIMCountDown started
 * on SafeHandler, whose expiry reports -1 through onCountDownFinish. release() drops the inner
 * listeners and cancels that countdown.
 */
package com.baidu.live.master.rtc;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.android.imrtc.BIMRtcClient;
import com.baidu.android.imrtc.request.BIMRtcTokenListener;
import com.baidu.android.imrtc.send.BIMCancelRtcInfo;
import com.baidu.android.imrtc.send.BIMCloseRoomRtcInfo;
import com.baidu.android.imrtc.send.BIMInviteRtcInfo;
import com.baidu.android.imrtc.utils.IStatusListener;
import com.baidu.live.master.adp.lib.safe.SafeHandler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * IMRtc的超时和异常重试管理
 */
public class BIMRtcRetryManager implements BIMCountDown.CountDownFinishListener {

    /**
     * This limits retries, not attempts: with 3, an operation is called at most four times, the
     * first call plus three reissues.
     */
    private final int MAX_RE_TRY_NUM = 3;
    /**
     * Type tag passed to the countdown and checked in onCountDownFinish to recognize the
     * create-room timeout.
     */
    private final int REQUEST_TYPE_CREATE = 1;

    /**
     * Caller-supplied handler on which every retry runnable is posted, so its thread is the one
     * that reissues client calls.
     */
    private Handler mRetryHandler;

    public BIMRtcRetryManager(Handler retryHandler) {
        this.mRetryHandler = retryHandler;
        // The countdown is built on SafeHandler, not here, so mCreateCountDown stays null until
        // this runnable runs. createRoom and release post to the same handler and check for null
        // before use.
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                mCreateCountDown = new BIMCountDown();
            }
        });
    }

    /**
     * 防重复，这里做个处理
     */
    private BIMRtcTokenListener mCreateRoomListener;
    /**
     * mCreateRoomListener is the inner callback handed to BIMRtcClient, and this field holds the
     * caller's listener. Keeping the inner one in a field lets each retry pass the same object
     * again. Clearing this one after a timeout makes later results be dropped.
     */
    private BIMRtcTokenListener mCreateRoomOutListener;
    private IStatusListener mJoinListener;
    private IStatusListener mInviteListener;
    private IStatusListener mCancelCallListener;
    private IStatusListener mHangOutListener;
    private IStatusListener mCloseRoomListener;

    private BIMCountDown mCreateCountDown;

    /**
     * 创建房间加重试，这个有超时的问题
     * @param context
     * @param roomKey
     * @param listener
     */
    public void createRoom(@NonNull final Context context, final String roomKey, @NonNull BIMRtcTokenListener listener) {
        // The caller's listener is stored before the posted work. A second createRoom before the
        // first completes replaces it, and both flows then report to the newest listener.
        mCreateRoomOutListener = listener;
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                if (mCreateCountDown != null) {
                    // Starts a 10000 ms countdown with 1000 ms ticks. Only this first attempt
                    // starts it and the first callback cancels it, so later retries run without a
                    // timeout.
                    mCreateCountDown.startCountDownTimer(REQUEST_TYPE_CREATE, BIMRtcConstant.COUNT_DOWN_TIME_10_S, 1000, BIMRtcRetryManager.this);
                }
                // A one-element array is used as a mutable counter the anonymous listener can
                // update, since captured locals must be effectively final. Each createRoom call
                // gets its own counter.
                final int[] currentNum = {0};
                mCreateRoomListener = new BIMRtcTokenListener() {
                    @Override
                    public void onResult(int errCode, String errMsg, @NonNull BIMRTCGetTokeResult rtcTokenResult) {
                        BIMRtcAssist.putProcessLogMsg(" create room call back ", "");
                        if (mCreateCountDown != null) {
                            // Any callback, success or failure, stops the timeout so
                            // onCountDownFinish does not also report for this attempt.
                            mCreateCountDown.cancelTimer();
                        }
                        if (errCode == 0) {
                            if (mCreateRoomOutListener != null) {
                                mCreateRoomOutListener.onResult(errCode, errMsg, rtcTokenResult);
                            }
                        } else {
                            // Example: errors 5011 four times take the counter 0→1→2→3 with three
                            // delayed retries; on the fourth error currentNum[0] is 3, so the
                            // failure goes to the caller. A code retryIMRtc does not list, such as
                            // 5029, is forwarded at once without counting.
                            if (currentNum[0] < MAX_RE_TRY_NUM) {
                                boolean needRetry = retryIMRtc(errCode, new Runnable() {
                                    @Override
                                    public void run() {
                                        BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_CREATE_BIM_ROOM_START, "CreateBIMRoomStart");//流程3
                                        // Reads mCreateRoomListener when the retry runs, not when
                                        // it was posted.
                                        BIMRtcClient.createRoom(context, roomKey, mCreateRoomListener);
                                    }
                                });
                                if (needRetry) {
                                    currentNum[0] ++;
                                } else {
                                    if (mCreateRoomOutListener != null) {
                                        mCreateRoomOutListener.onResult(errCode, errMsg, rtcTokenResult);
                                    }
                                }
                            } else {
                                if (mCreateRoomOutListener != null) {
                                    mCreateRoomOutListener.onResult(errCode, errMsg, rtcTokenResult);
                                }
                            }
                        }
                    }
                };
                BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_CREATE_BIM_ROOM_START, "CreateBIMRoomStart");//流程3
                BIMRtcClient.createRoom(context, roomKey, mCreateRoomListener);
            }
        });
    }

    /**
     * 进入im群组,这里不会有超时
     * @param context
     * @param listener
     */
    public void join(@NonNull final Context context, @NonNull final String roomId, final IStatusListener listener) {
        // Created per call and captured by the listener built here, so each join starts counting
        // retries from zero.
        final AtomicInteger currentNum = new AtomicInteger(0);//在接口上，防止流程穿插，用局部
        mJoinListener = new IStatusListener() {
            @Override
            public void onResult(int code, String msg) {
                handleIStatusListener(code, msg, currentNum, listener, new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_JOIN_BIM_ROOM_START, "JoinBIMRoomStart");//流程3
                        // Passing the field rather than a new listener means the retried call's
                        // result comes back through the same listener and counter.
                        BIMRtcClient.join(context, roomId, mJoinListener);
                    }
                });
            }
        };
        BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_JOIN_BIM_ROOM_START, "JoinBIMRoomStart");//流程3
        BIMRtcClient.join(context, roomId, mJoinListener);
    }

    /**
     * Same retry shape as join. Every attempt, first or retried, is logged with INVITE_START.
     */
    public void invite(@NonNull final Context context, @NonNull final BIMInviteRtcInfo info, final IStatusListener listener) {
        final AtomicInteger currentNum = new AtomicInteger(0);//在接口上，防止流程穿插，用局部
        mInviteListener = new IStatusListener() {
            @Override
            public void onResult(int code, String msg) {
                handleIStatusListener(code, msg, currentNum, listener, new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcAssist.putLogMsg(BIMRtcConstant.INVITE_START, "InviteStart");//流程3
                        BIMRtcClient.invite(context, info, mInviteListener);
                    }
                });
            }
        };
        BIMRtcAssist.putLogMsg(BIMRtcConstant.INVITE_START, "InviteStart");//流程3
        BIMRtcClient.invite(context, info, mInviteListener);
    }

    /**
     * A cancel that fails with 5029 is not retried and reaches the listener directly.
     */
    public void cancelCall(@NonNull final Context context, @NonNull final BIMCancelRtcInfo info, final IStatusListener listener) {
        final AtomicInteger currentNum = new AtomicInteger(0);//在接口上，防止流程穿插，用局部
        mCancelCallListener = new IStatusListener() {
            @Override
            public void onResult(int code, String msg) {
                handleIStatusListener(code, msg, currentNum, listener, new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_INVITE_CANCLE, "InviteCancel");//流程3
                        BIMRtcClient.cancelCall(context, info, mCancelCallListener);
                    }
                });
            }
        };
        BIMRtcAssist.putLogMsg(BIMRtcConstant.CMD_INVITE_CANCLE, "InviteCancel");//流程3
        BIMRtcClient.cancelCall(context, info, mCancelCallListener);
    }

    /**
     * Hang-up and close-room retry the same way as the other calls but log nothing before each
     * attempt.
     */
    public void hangout(@NonNull final Context context, @NonNull final String info, final IStatusListener listener) {
        final AtomicInteger currentNum = new AtomicInteger(0);//在接口上，防止流程穿插，用局部
        mHangOutListener = new IStatusListener() {
            @Override
            public void onResult(int code, String msg) {
                handleIStatusListener(code, msg, currentNum, listener, new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcClient.hangout(context, info, mHangOutListener);
                    }
                });
            }
        };
        BIMRtcClient.hangout(context, info, mHangOutListener);
    }

    public void closeRoom(@NonNull final Context context, @NonNull final BIMCloseRoomRtcInfo info, final IStatusListener listener) {
        final AtomicInteger currentNum = new AtomicInteger(0);//在接口上，防止流程穿插，用局部
        mCloseRoomListener = new IStatusListener() {
            @Override
            public void onResult(int code, String msg) {
                handleIStatusListener(code, msg, currentNum, listener, new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcClient.closeRoom(context, info, mCloseRoomListener);
                    }
                });
            }
        };
        BIMRtcClient.closeRoom(context, info, mCloseRoomListener);
    }

    /**
     * Code 0 goes to the caller. Otherwise, while fewer than three retries have been counted,
     * retryIMRtc is asked to schedule one, and the counter is bumped only if it did. An unlisted
     * code or a used-up counter forwards the failure. With a null caller listener the result is
     * dropped.
     */
    private void handleIStatusListener(int code, String msg, AtomicInteger num, IStatusListener listener, Runnable reTryRunnable) {
        if (code == 0) {
            if (listener != null) {
                listener.onResult(code, msg);
            }
        } else {
            if (num.get() < MAX_RE_TRY_NUM) {
                boolean needRetry = retryIMRtc(code, reTryRunnable);
                if (needRetry) {
                    num.incrementAndGet();
                } else {
                    if (listener != null) {
                        listener.onResult(code, msg);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onResult(code, msg);
                }
            }
        }
    }

    /**
     * 参考不同错误码的重试策略，返回是否已安排重试
     * @param errCode
     */
    private boolean retryIMRtc(int errCode, Runnable runnable) {
        // Returns true only when a runnable has been posted. Codes -1, 1004, 1005, 5010, 5014–5018
        // and 5022 retry at once; 5011–5013 and 5020 wait 1000 ms; every other code, including
        // 5019, 5021 and 5029, is not retried.
        boolean needRetry = true;
        switch (errCode) {
            case -1:
                mRetryHandler.post(runnable);
                break;
            case 1004:
                mRetryHandler.post(runnable);
                break;
            case 1005:
                mRetryHandler.post(runnable);
                break;
            case 5010:
                mRetryHandler.post(runnable);
                break;
            case 5011:
                mRetryHandler.postDelayed(runnable, 1000);
                break;
            case 5012:
                mRetryHandler.postDelayed(runnable, 1000);
                break;
            case 5013:
                mRetryHandler.postDelayed(runnable, 1000);
                break;
            case 5014:
                mRetryHandler.post(runnable);
                break;
            case 5015:
                mRetryHandler.post(runnable);
                break;
            case 5016:
                mRetryHandler.post(runnable);
                break;
            case 5017:
                mRetryHandler.post(runnable);
                break;
            case 5018:
                mRetryHandler.post(runnable);
                break;
            case 5020:
                mRetryHandler.postDelayed(runnable, 1000);
                break;
            case 5022:
                mRetryHandler.post(runnable);
                break;
            default:
                needRetry = false;
                break;
        }
        return needRetry;
    }

    /**
     * 一个生命周期，因为链接和房间是分开，房间作为中转，重试也在这个内部，所以，一旦房间外流失败后，有可能重试
     */
    public void release() {
        // Clearing mCreateRoomListener also disarms onCountDownFinish, which checks that field
        // before reporting a timeout.
        BIMRtcAssist.putProcessLogMsg(" signal retry manager release", "");
        if (mCreateRoomListener != null) {
            mCreateRoomListener = null;
        }
        if (mJoinListener != null) {
            mJoinListener = null;
        }
        if (mInviteListener != null) {
            mInviteListener = null;
        }
        if (mCancelCallListener != null) {
            mCancelCallListener = null;
        }
        if (mHangOutListener != null) {
            mHangOutListener = null;
        }
        if (mCloseRoomListener != null) {
            mCloseRoomListener = null;
        }
        if (mCreateCountDown != null) {
            // The cancel is posted to SafeHandler, the same handler the countdown was created and
            // started on.
            SafeHandler.getInst().post(new Runnable() {
                @Override
                public void run() {
                    BIMRtcAssist.putProcessLogMsg(" signal retry manager release", " , create count down cancel");
                        if (mCreateCountDown != null) {
                            mCreateCountDown.cancelTimer();
                        }
                }
            });
        }
    }

    @Override
    public void onTick(int type, long millisUntilFinished) {
    }

    @Override
    public void onCountDownFinish(int type) {
        // Reports -1 with a null result to the caller and clears the caller's listener, so a
        // create-room result arriving later finds no listener and is dropped.
        if (type == REQUEST_TYPE_CREATE) {
            if (mCreateRoomListener != null) {
                BIMRtcAssist.putProcessLogMsg("create room call back time out", "");
                mCreateRoomOutListener.onResult(-1, "create room call back time out", null);
                mCreateRoomOutListener = null;
            }
        }
    }
}
