/*
 * Groups BackWork tasks so they run together on a fixed four-thread pool. putWork links each task
 * to this queue and enqueues it, and onPost sets a callback. run then submits every queued task.
 * Each task carries the queue size as its task count. The shared executeCnt lets the last
 * finishing task post onPost.
 */
package net.sytador.qpost.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public  class WorkQueue<Data> implements Runnable 
{
	public LinkedBlockingQueue<BackWork> queue = new LinkedBlockingQueue<BackWork>();
	public ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(4, 4, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	public int executeCnt = 0;
	public Runnable onPost;
	/**
	 * A null array is ignored. Each work object gets this queue attached before being enqueued,
	 * which is what lets it update executeCnt.
	 */
	public WorkQueue putWork(BackWork... runnables){
        if(runnables != null){
            int count = runnables.length;
            for(int i = 0; i < count; i++)
            {
                BackWork work = runnables[i];
                try {
                    work.WorkQueue(this);
                    queue.put(work);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
        }
    	return this;
	}
	public WorkQueue onPost(Runnable postRunable){
		this.onPost = postRunable;
		return this;
	}

	@Override
	public void run(){

        // Iterates over a snapshot array, while queue.size() gives the count. Example: three
        // queued works each get task count 3, so onPost fires after the third completes.
        for (Object aQueue : queue.toArray()) {
            BackWork backWork = (BackWork) aQueue;
            backWork.taskCount(queue.size());
            mThreadPoolExecutor.execute((BackWork) aQueue);
        }
	}
}
