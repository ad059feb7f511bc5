/*
 * Runs Interactors on a cached thread pool shared by the whole process through the static shared
 * instance.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InteractorQueue {

    public static InteractorQueue shared = new InteractorQueue();

    private ExecutorService execService = Executors.newCachedThreadPool();

    public InteractorQueue() {
    }

    public void perform(Interactor interactor){
        execService.submit(interactor);
    }
}
