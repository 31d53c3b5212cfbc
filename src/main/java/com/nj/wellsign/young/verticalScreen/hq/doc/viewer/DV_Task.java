/*
 * Defines the base for document work run by the task machine: subclasses implement execute and
 * move mStatus from ready toward finished, error or out-of-memory. A priority rank picks an
 * Android thread priority unless one is set explicitly, and errors keep a low 16-bit code and a
 * high 16-bit extended code in mErr. finish reports to the single constructor callback, while
 * extra attached callbacks can be handed on to another task. PDFParse and save drive the PDF
 * library's stepwise Progress objects until they stop reporting 1.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.util.Log;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;

import java.io.File;
import java.util.ArrayList;

abstract class DV_Task{
    protected interface ICallBack {
        void result(DV_Task task);
    }

    protected static final int STATUS_ERROR           = -1;
    protected static final int STATUS_OOM             = -2;
    protected static final int STATUS_REDAY           = 1;
    protected static final int STATUS_RUNNING         = 2;
    protected static final int STATUS_FINISHED        = 3;
    /**
     * Priorities rise from 0 to 6, so PRIORITY_COUNT is 7.
     */
    protected static final int PRIORITY_LOWEST        = 0;
    protected static final int PRIORITY_BACKGROUND    = PRIORITY_LOWEST + 1;
    protected static final int PRIORITY_NORMAL        = PRIORITY_BACKGROUND + 1;
    protected static final int PRIORITY_PATCH         = PRIORITY_NORMAL + 1;
    protected static final int PRIORITY_THUMBNAIL     = PRIORITY_PATCH + 1;
    protected static final int PRIORITY_URGENT        = PRIORITY_THUMBNAIL + 1;
    protected static final int PRIORITY_MODIFY        = PRIORITY_URGENT + 1;
    // number of priorities
    protected static final int PRIORITY_COUNT         = PRIORITY_MODIFY + 1;

    /**
     * Created lazily by attachCallback, so it stays null until a callback is attached.
     */
    protected ArrayList<ICallBack>   mAttachedCallbacks;
    protected DV_DocOpt             mDocOpt       = null;
    protected DV_Document           mDocument     = null;
    protected int                     mStatus       = STATUS_REDAY;
    protected int                     mPriority     = PRIORITY_NORMAL;
    /**
     * A negative value means no explicit thread priority was set, and one is derived from
     * mPriority instead.
     */
    protected int                     mThreadPriority = -1;
    protected boolean                 mCanceled     = false;
    protected int                     mErr          = 0;
    protected ICallBack               mCallBack     = null;

    protected abstract void execute();

    protected DV_Task(DV_DocOpt docOpt, DV_Document document, ICallBack callback){
        mDocOpt = docOpt;
        mDocument = document;
        mCallBack = callback;
    }

    protected void prepare(){
        /* task preparing */
    }
    
    /**
     * Only a PDFException from getPage, startParse or release reaches the outer catch and sets
     * STATUS_ERROR. Any other error code raised while stepping sets iResult to 0, which ends the
     * loop.
     */
    protected void PDFParse(int pageIndex) {
        // Keep continuing the parse while it reports 1 (to be continued); a rollback (3) retries.
        int iResult = 0; 
        try {
            Progress progress = mDocOpt.mDoc.getPage(pageIndex).startParse(0);
            do{
                try {
                    if(progress != null)
                        iResult = progress.continueProgress(30);
                } catch (PDFException e) {
                    if(e.getLastError() == 3){
                        Log.e("PDFException", " Progress.ROLLBACK..1");
                        iResult = 1;
                        continue;
                    } else if(e.getLastError() == -4){
                        Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                        e.printStackTrace();
                    }
                    iResult = 0;
                } 
            }while(iResult == 1);
            
            if(progress != null)
                progress.release();
            
        } catch (PDFException e) {
            e.printStackTrace();
            mErr = e.getLastError();
            mStatus = STATUS_ERROR;
            return;
        }
    }
    
    /**
     * Saves into a sibling file named inputPath + ".tmpwellsign.pdf" (opened in truncate mode),
     * steps the save progress until it stops returning 1, and then replaces the original file with
     * it. Any PDFException skips the replacement and records the error and STATUS_ERROR.
     */
    public void save(String inputPath){
        try {
            System.out.println("固化成功之后，走这边的保存了");
            String outputPath = inputPath + ".tmpwellsign.pdf";
            FileHandler handler = FileHandler.create(outputPath, FileHandler.FILEMODE_TRUNCATE);
            
            int ret= 1;
            Progress progress = null;
            try {
                progress = mDocOpt.mDoc.startSaveToFile(handler, 8);
                if(progress != null){
                    while(ret == 1){
                        ret = progress.continueProgress(0);
                    }
                }
            } finally {
                if(progress != null)
                    progress.release();
                handler.release();
            }

            // The original is removed and the temporary file renamed into its place only after the
            // save loop has finished without an exception.
            new File(inputPath).delete();
            new File(outputPath).renameTo(new File(inputPath));
            System.out.println("保存完成了");
        } catch (PDFException e) {
            System.out.println("保存失败,异常信息为：" + e.getLastError());
            e.printStackTrace();
            mErr = e.getLastError();
            mStatus = STATUS_ERROR;
        }
    }

    /**
     * Only sets the flag; the task machine checks it before calling execute, so a task that is
     * already running is not stopped by this.
     */
    protected void cancel(){
        mCanceled = true;
    }

    @Override
    public String toString() {
        return "DV_Task";
    }

    protected boolean canCancel(){
        return true;
    }

    protected void attachCallback(ICallBack callBack){
        if(mAttachedCallbacks == null){
            mAttachedCallbacks = new ArrayList<ICallBack>();
        }
        mAttachedCallbacks.add(callBack);
    }

    /**
     * Moves this task's attached callbacks onto the given task and then clears this task's own
     * list.
     */
    protected void deliverCallbacks(DV_Task task){
        if(this.mAttachedCallbacks != null){
            for(ICallBack callBack : this.mAttachedCallbacks){
                task.attachCallback(callBack);
            }
            mAttachedCallbacks.clear();
        }
    }

    /**
     * Notifies only the constructor callback; attached callbacks are not called here.
     */
    protected void finish(){
        if(mCallBack != null){
            mCallBack.result(this);
        }
    }

    /**
     * Resets status and error code so the task can run again; the cancel flag is left as it is.
     */
    protected void reinit(){
        mStatus       = STATUS_REDAY;
        mErr          = 0;
    }

    protected boolean isCanceled(){
        return mCanceled;
    }

    protected boolean isModify(){
        return false;
    }

    protected int getStatus(){
        return mStatus;
    }

    protected int getPriority(){
        return mPriority;
    }

    /**
     * An explicit value of 0 or more takes precedence. Otherwise the background and lowest ranks
     * map to the matching Android priorities, and every other rank uses the default.
     */
    protected int getThreadPriority(){
        if(mThreadPriority >= 0 ){
            return mThreadPriority;
        }

        switch(mPriority){
        case PRIORITY_BACKGROUND:
            return android.os.Process.THREAD_PRIORITY_BACKGROUND;

        case PRIORITY_LOWEST:
            return android.os.Process.THREAD_PRIORITY_LOWEST;
        }

        return android.os.Process.THREAD_PRIORITY_DEFAULT;
    }

    protected void setPriority(int priority){
        mPriority = priority;
    }

    protected void setThreadPriority(int priority){
        mThreadPriority = priority;
    }
   
    protected boolean exeSuccess(){
        // Only STATUS_FINISHED counts as success.
        switch(mStatus){
        case STATUS_FINISHED:
            return true;

        case STATUS_REDAY:
        case STATUS_RUNNING:
        case STATUS_ERROR:
        case STATUS_OOM:
        default:
            return false;
        }
    }

    protected int errorCode(){
        // Keeps the low 16 bits, while extErrorCode keeps the high 16 bits in place without
        // shifting; mErr 0x00010003 gives code 3 and an extended code of 65536.
        return (mErr & 0xFFFF);
    }

    protected int extErrorCode(){
        return mErr & 0xFFFF0000;
    }
}
