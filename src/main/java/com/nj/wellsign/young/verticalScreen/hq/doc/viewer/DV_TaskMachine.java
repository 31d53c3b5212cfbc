/*
 * Runs tasks either on its own single-thread executor or on the calling thread. execute stores the
 * task in mCurTask, calls prepare and submits this object; run then sets the thread priority,
 * executes the task only if it is uncancelled and still ready, and reports it to the task server.
 * An extended error code of 65536 switches the machine status to STATUS_OOM.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DV_TaskMachine runs tasks on a single background thread and hands
 * the results back to the task server.
 */
class DV_TaskMachine implements Runnable{

    /**
     * The shown code sets only STATUS_GOOD (in the constructor) and STATUS_OOM; any other status
     * has to come through setMachineStatus.
     */
    protected static final int STATUS_GOOD = 1; 
    protected static final int STATUS_OOM  = 2;
    protected static final int STATUS_EXIT = 3;
    protected static final int STATUS_EXITED = 4;
    private int mMachineStatus;
    private DV_Task mCurTask;
    private DV_TaskServer mTaskServer;
    private ExecutorService mExecutor;
    
    protected DV_TaskMachine(DV_DocOpt docOpt, DV_TaskServer taskServer){
        mTaskServer = taskServer;
        mMachineStatus = STATUS_GOOD;
        // A single-thread executor runs submitted work one item at a time, in order.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    protected int getMachineStatus(){
        return mMachineStatus;
    }

    protected void setMachineStatus(int status){
        mMachineStatus = status;
    }

    /**
     * Run the task on the executor thread
     * 
     * @param task
     */
    protected void execute(DV_Task task){
        // run reads mCurTask when it starts, so it executes whichever task was stored most
        // recently.
        mCurTask = task;
        mCurTask.prepare();
        mExecutor.execute(this);
    }

    // Runs the task on the calling thread.
    protected void executeSync(DV_Task task){
        if(task != null){
            if(!task.isCanceled() && task.getStatus() == DV_Task.STATUS_REDAY){
                task.execute();
                if(task.extErrorCode() == 65536){
                    setMachineStatus(STATUS_OOM);
                }
            }
            // The result is reported even when the task was skipped; true marks it as a
            // synchronous run.
            mTaskServer.handleTaskResult(task, true);
        }
    }
    
    @Override
    public void run() {
        // The executor thread is reused, so its priority is set again for each task; with no
        // current task, it falls back to background priority.
        android.os.Process.setThreadPriority(mCurTask != null ? mCurTask.getThreadPriority() : android.os.Process.THREAD_PRIORITY_BACKGROUND);
        if(mCurTask != null){
            if(!mCurTask.isCanceled() && mCurTask.getStatus() == DV_Task.STATUS_REDAY){
                mCurTask.execute();
                if(mCurTask.extErrorCode() == 65536){
                    setMachineStatus(STATUS_OOM);
                }
            }
            // false marks the result as coming from the executor thread; it is reported whether
            // the task ran or was skipped.
            mTaskServer.handleTaskResult(mCurTask, false);
        }
    }
}
