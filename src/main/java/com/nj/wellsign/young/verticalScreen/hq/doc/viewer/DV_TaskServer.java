/*
 * Queues document-viewer tasks in seven priority lists and hands them one at a time to a
 * DV_TaskMachine. Finished tasks come back as messages posted to one of two main-looper handlers.
 * The asynchronous handler finishes the task, clears the current-task slot and calls trigger so
 * the next task starts; a task with the out-of-memory error code gets one retry at the head of its
 * list. The synchronous handler only finishes the task and leaves the queue alone. trigger starts
 * nothing while a task is current, so the asynchronous finish message is what keeps the queue
 * moving.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.widget.Toast;

import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;

class DV_TaskServer {
  
    /**
     * Message codes shared by both handlers; handleTaskResult chooses between them from the task's
     * state.
     */
    protected static final int MSG_TASKFINISH = 1;
    protected static final int MSG_OOMOCCUR = 2;
    protected static final int MSG_MODTASKFINISH = 3;
    
    private DV_DocOpt mDocOpt;
    private DV_TaskMachine mTaskMachine;
    /**
     * The list at index i holds tasks whose getPriority() is i, so priorities must lie in 0..6.
     * getTask scans from the highest index down.
     */
    private ArrayList<ArrayList<DV_Task>> mTaskLists;
    /**
     * Scratch list for cancelAllTasks: cancelled tasks are collected here and removed after the
     * for-each loop ends, which avoids modifying a list while iterating over it.
     */
    private ArrayList<DV_Task> mTmpList;
    /**
     * When false, addTask rejects new work; addTaskToHead does not check this flag.
     */
    private boolean mCanAddTask;
    /**
     * The task handed to the machine, which is no longer in any list. While it is non-null,
     * trigger starts nothing.
     */
    private DV_Task mCurTask;
    /**
     * The task currently allowed one out-of-memory retry; while it is set, any other task that
     * fails the same way is finished instead of requeued.
     */
    private DV_Task mOOMTask;
    private Handler mSyncHandler;
    private Handler mAsynHandler;

    protected DV_TaskServer(DV_DocOpt docOpt) {
        mDocOpt = docOpt;
        mTaskMachine = new DV_TaskMachine(docOpt, this);
        mCanAddTask = true;
        mCurTask = null;
        mOOMTask = null;
        mTaskLists = new ArrayList<ArrayList<DV_Task>>();
        for(int i = 0; i < 7; i++) {
            mTaskLists.add(new ArrayList<DV_Task>(8));
        }
        mTmpList = new ArrayList<DV_Task>(8);

        // Handles finish messages from handleTaskResult(task, false) on the main thread and drives
        // the queue forward.
        mAsynHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TASKFINISH:
                case MSG_MODTASKFINISH:
                    DV_Task task = (DV_Task) msg.obj;
                    // 65536: task ran out of memory, retry it once from the head of the queue
                    if (task.extErrorCode() == 65536) {
                        // Example: task A fails with the code while the slot is empty, so A is
                        // reinitialised and put first in its list. If A fails again, the slot is
                        // cleared and A is finished. If task B fails while A holds the slot, B is
                        // finished and A keeps it.
                        if (mOOMTask == null) {
                            mOOMTask = task;
                            task.reinit();
                            addTaskToHead(task);
                        } else {
                            if (task == mOOMTask) {
                                mOOMTask = null;
                            }
                            task.finish();
                        }
                        // Puts the machine back to good status after an out-of-memory failure,
                        // unless an exit has already been requested.
                        if (mTaskMachine.getMachineStatus() != DV_TaskMachine.STATUS_EXIT
                                && mTaskMachine.getMachineStatus() != DV_TaskMachine.STATUS_EXITED) {
                            mTaskMachine.setMachineStatus(DV_TaskMachine.STATUS_GOOD);
                        }
                    } else {
                        if (task == mOOMTask) {
                            mOOMTask = null;
                        }
                        task.finish();
                    }
                    // Must be cleared before trigger, or trigger would see a busy slot and start
                    // nothing.
                    mCurTask = null;
                    trigger();
                    DV_Document doc = (DV_Document) mDocOpt.getDocViewer().getDocument();
                    if (mCurTask == null && doc != null && doc.isDocumentOpened()) {
                        mDocOpt.isAutoScrolling();
                    }
                    break;
                case MSG_OOMOCCUR:// OOM
                    // Cancellations made here are reported through the synchronous handler, so
                    // they do not call trigger.
                    cancelAllTasks(false);
                    Toast.makeText(mDocOpt.getDocViewer().mContext, "无可用内存，请保存并退出APP", Toast.LENGTH_LONG).show();
                    App.instance().getEventManager().onLowMemory();
                    break;
                }
            }
        };
        // Receives results sent with sync=true, for example from the cancel methods; it neither
        // clears mCurTask nor starts the next task.
        mSyncHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_TASKFINISH:
                    case MSG_MODTASKFINISH:
                        DV_Task task = (DV_Task) msg.obj;
                        task.finish();
                        break;
                }
            }
        };
    }

    /**
     * Returns the head of a list without removing it; trigger does the removal. During
     * auto-scroll, if the flag is on, only list 4 is considered and its head is lowered to
     * background thread priority. Otherwise the first non-empty list from 6 down to 0 is used.
     */
    private DV_Task getTask() {
        if (DV_Constants.ST_FOR_AUTOSCROLL && mDocOpt.isAutoScrolling()) {
            ArrayList<DV_Task> list = mTaskLists.get(4);
            if (list.size() > 0) {
                DV_Task task = list.get(0);
                task.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                return task;
            }
        } else {
            for(int i = 6; i >= 0; i--) {
                ArrayList<DV_Task> list = mTaskLists.get(i);
                if (list.size() > 0) {
                    return list.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Looks in the list given by the task's current priority, so the task is only found if that
     * priority matches the one it was queued under.
     */
    private boolean removeTask(DV_Task task) {
        ArrayList<DV_Task> list = mTaskLists.get(task.getPriority());
        return list.remove(task);
    }

    /**
     * Appends the task to the tail of its priority list and starts it at once if nothing is
     * running. Returns null when adding is disabled or the machine is exiting.
     */
    protected DV_Task addTask(DV_Task task) {
        if (mCanAddTask
                && mTaskMachine.getMachineStatus() != DV_TaskMachine.STATUS_EXIT
                && mTaskMachine.getMachineStatus() != DV_TaskMachine.STATUS_EXITED) {
            ArrayList<DV_Task> list = mTaskLists.get(task.getPriority());
            list.add(task);
            trigger();
            return task;
        } else {
            return null;
        }
    }

    /**
     * Runs the task on the machine directly, bypassing the lists and the mCurTask slot.
     */
    protected DV_Task addTaskSync(DV_Task task) {
        mTaskMachine.executeSync(task);
        return task;
    }

    /**
     * Used for the out-of-memory retry; it ignores mCanAddTask and the machine status.
     */
    protected DV_Task addTaskToHead(DV_Task task) {
        ArrayList<DV_Task> list = mTaskLists.get(task.getPriority());
        list.add(0, task);
        trigger();
        return task;
    }

    /**
     * Only tasks whose canCancel() is true are cancelled and dropped; the others stay queued. The
     * running task is not in any list, so it is not affected.
     */
    protected void cancelAllTasks(boolean flag) {
        for(ArrayList<DV_Task> list : mTaskLists) {
            for(DV_Task task : list) {
                if (task.canCancel()) {
                    task.cancel();
                    handleTaskResult(task, true);
                    mTmpList.add(task);
                }
            }
            list.removeAll(mTmpList);
            mTmpList.clear();
        }
    }

    /**
     * Cancels the task only if it is still waiting in its list, so the task that is already
     * running is not affected.
     */
    protected boolean cancelTask(DV_Task task) {
        if (task.canCancel()) {
            if (removeTask(task)) {
                task.cancel();
                handleTaskResult(task, true);
            }
        }
        return true;
    }

    /**
     * Drops every queued task without cancelling or finishing it, so no handler message is sent
     * for them.
     */
    public void clearTask() {
        mTmpList.clear();
        for (ArrayList<DV_Task> list : mTaskLists) {
            list.clear();
        }
    }

    protected void disableAddTask() {
        mCanAddTask = false;
    }

    protected void enableAddTask() {
        mCanAddTask = true;
    }

    /**
     * A task in out-of-memory status always gets MSG_OOMOCCUR, whatever its modify flag. The sync
     * flag selects which handler receives the message.
     */
    protected void handleTaskResult(DV_Task task, boolean sync) {
        Message msg = Message.obtain();
        msg.what = task.isModify() ? MSG_MODTASKFINISH : MSG_TASKFINISH;
        // The sync handler ignores MSG_OOMOCCUR, so this only acts when sync is false.
        if (task.mStatus == DV_Task.STATUS_OOM) {
            msg.what = MSG_OOMOCCUR;
        }
        msg.obj = task;
        (sync ? mSyncHandler : mAsynHandler).sendMessage(msg);
    }

    /**
     * Checks only the priority-6 list and the current task for the given document. Any pending
     * MSG_MODTASKFINISH counts, whatever document it belongs to.
     */
    protected boolean haveModifyTask(DM_Document document) {
        for (DV_Task task : mTaskLists.get(6)) {
            if (task.isModify() && task.mDocument == document) {
                return true;
            }
        }
        if (mCurTask != null && mCurTask.isModify() && mCurTask.mDocument == document) {
            return true;
        }
        if (mAsynHandler.hasMessages(MSG_MODTASKFINISH)) {
            return true;
        }

        return false;
    }

    /**
     * stopServer only requests an exit; this returns true once the machine itself reports that it
     * has exited.
     */
    protected boolean isServerStopped() {
        return mTaskMachine.getMachineStatus() == DV_TaskMachine.STATUS_EXITED;
    }

    protected void stopServer() {
        mTaskMachine.setMachineStatus(DV_TaskMachine.STATUS_EXIT);
    }

    /**
     * Starts the best waiting task only when none is current. It is called after each add and
     * after each asynchronous finish.
     */
    protected void trigger() {
        if (mCurTask == null) {
            mCurTask = getTask();
            if (mCurTask != null) {
                removeTask(mCurTask);
                mTaskMachine.execute(mCurTask);
            }
        }
    }
}
