/*
 * Base for a unit of background work that runs inBack with its attached data off the main thread.
 * Setters return the same object so callers can chain data, delay, queue and task count before
 * handing it to WorkQueue or calling run. When run on the main thread, it resubmits itself to the
 * application's work manager, which runs it again on a worker thread. When a WorkQueue with an
 * onPost callback is attached, each finished task bumps the queue's shared counter. The task that
 * brings the counter to the task count posts onPost.
 */
package net.sytador.qpost.common;

import android.os.Handler;
import android.os.Looper;

import net.sytador.qpost.Veldaren;

public abstract class BackWork<Data> implements Runnable {
	private Data mData;
	private int delayTime = 0;
	private int mTaskCount;
	private WorkQueue mWork;
	private Handler mHandler;
	
	public BackWork data(Data data){
		mData = data;
		return this;
	}
	public BackWork deleyTime(int timemilli){
		delayTime = timemilli;
		return this;
	}
	public BackWork WorkQueue(WorkQueue work){
		mWork = work;
		return this;
	}
	public BackWork taskCount(int taskCount){
		mTaskCount = taskCount;
		return this;
	}
	/**
	 * Lets the caller choose the thread that receives onPost; otherwise the application's handler
	 * is used.
	 */
	public void run(Handler handler){
		mHandler = handler;
		run();
	}
	
	@Override
	public void run() {
		if(Looper.getMainLooper().getThread() != Thread.currentThread()){
			inBack(mData);
			
			// The last finished task of the queue posts the queue's onPost callback
			if(mWork != null && mWork.onPost != null){
				mWork.executeCnt++;
				
				// Example: with a task count of 3, only the task that raises executeCnt to 3 posts
				// onPost.
				if(mWork.onPost != null && mTaskCount == mWork.executeCnt) 
				{
					if(mHandler == null) mHandler = Veldaren.getInstance().getHandler();
					
					if(mHandler != null){
						if(delayTime == 0)
							mHandler.post(mWork.onPost);
						else mHandler.postDelayed(mWork.onPost, delayTime);
					}
					
				}	
			}
		}else{
			Veldaren.getInstance().getWorkManager().execute(this);
		}
	}
	protected abstract void inBack(Data data);
}
