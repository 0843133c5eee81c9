package net.sytador.qpost.server;

/**
 * 백그라운드 작업 을 추가 할 때 구현 해서 사용 합니다
 */
public interface BackgroundAddTask {
    /**
     * Returns whether the task was added.
     */
    boolean addBackgroundTask();
}
