/*
 * Captures a context, start id and flags at construction so that run, on whichever thread executes
 * it, passes exactly those three values to TaskRunner.run.
 */
package accountx;

import android.content.Context;

public final class ContextTask implements Runnable {
  public final Context context ;
  public final int startId;
  public final int flags ;

    public ContextTask (Context context,int startId,int flags){
      this.context  = context;
      this.startId = startId;
      this.flags   = flags;
    }

    @Override public void run(){
      TaskRunner.run(context,startId,flags);
    }
}
