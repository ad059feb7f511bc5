package com.rentenor.addonsbuilderminecraft.kissrater;

/**
 * Base of the presenters; V is the activity that receives the outcomes.
 */
public abstract class Presenter<V> {

    private V view;

    public void initialize(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
