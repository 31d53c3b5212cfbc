/*
 * Closes the underlying PDF document and records the outcome as an error code: zero on success,
 * otherwise the library's last error. execute runs only if the document did not fail to open and
 * the task is still ready, moving the status through running to finished. exeSuccess requires a
 * zero code before deferring to the base check, and the task cannot be cancelled.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import com.zaltero.gsdk.PDFException;
import com.nj.wellsign.young.quill.data.model.Book;

class DV_CloseDocumentTask
  extends DV_Task
{
  String mDocId;
  String mFilePath;
  
  
  Book book;

  protected DV_CloseDocumentTask(DV_DocOpt docOpt, DV_Document document, String filepath, Book book, DV_Task.ICallBack callBack)
  {
    super(docOpt, document, callBack);
    this.mDocId = document.getFileId();
    this.mFilePath = filepath;
    this.book=book;
    
  }
  
  protected DV_CloseDocumentTask(DV_DocOpt docOpt, DV_Document document, String filepath,DV_Task.ICallBack callBack)
  {
    super(docOpt, document, callBack);
    this.mDocId = document.getFileId();
    this.mFilePath = filepath;
  }

  

  protected boolean canCancel()
  {
    return false;
  }
  
  protected boolean exeSuccess()
  {
    if (0 != this.errorCode()) {
      return false;
    }
    return super.exeSuccess();
  }
  
  protected void execute()
  {
    // Both guards set error 9 and return before the status changes, so it keeps its prior value.
    if (this.mDocument.getDocumentStatus() == DV_Document.DOC_STATUS_OPENFAILED)
    {
      this.mErr = 9;
      return;
    }
    if (this.mStatus != STATUS_REDAY)
    {
      this.mErr = 9;
      return;
    }
    this.mStatus = STATUS_RUNNING;
    this.mDocument.isModified();
    try
    {
      this.mDocOpt.mDoc.close();
      
      this.mErr = 0;
    }
    catch (PDFException e)
    {
      this.mErr = e.getLastError();
    }
    this.mStatus = STATUS_FINISHED;
  }
  
  protected void prepare() {}
  
  public String toString()
  {
    return "DV_CloseDocumentTask";
  }
}
