/*
 * Base for background tasks: a stateless Runnable that InteractorQueue accepts.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

public abstract class Interactor implements Runnable{

    public Interactor() {
    }
}
