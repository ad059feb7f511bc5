/*
 * Starts a positive or negative rating interactor on the shared InteractorQueue and passes its
 * outcome on to the view. Each request method starts a new interactor only while no interactor of
 * its own kind is pending. Every success or error callback clears both references, so after any
 * outcome either request can run again. The interactor is built with whatever entity
 * setKissRaterEntity last stored, which is null if it was never called.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import android.content.Context;

public class KissRaterPresenter extends Presenter<KissRateActivity> implements KissRaterPositiveInteractor.KissRaterPositiveInteractorOutput,KissRaterNegativeInteractor.KissRaterNegativeInteractorOutput  {
    KissRaterEntity entity;
    volatile KissRaterPositiveInteractor positiveInteractor;
    volatile KissRaterNegativeInteractor negativeInteractor;
    Context context;

    public KissRaterPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initialize(KissRateActivity view){
        super.initialize(view);
    }

    public void requestRateApp(){
        // A non-null reference means a positive request is still pending, so repeated taps before
        // a callback start no second interactor.
        if(positiveInteractor==null){
            positiveInteractor = new KissRaterPositiveInteractor(entity,this);
            InteractorQueue.shared.perform(positiveInteractor);

        }
    }

    public void requestRateAppNegative(){
        // Same guard as the positive path, but it checks only the negative reference, so a
        // negative request can start while a positive one is pending.
        if(negativeInteractor==null){
            negativeInteractor = new KissRaterNegativeInteractor(entity,this);
            InteractorQueue.shared.perform(negativeInteractor);

        }
    }

    public void setKissRaterEntity(KissRaterEntity entity){
        this.entity = entity;
    }


    @Override
    public void NegativeInteractor_Success() {
        // Both references are cleared on every outcome, not just the one that finished, so a
        // still-pending interactor of the other kind can then be started a second time.
        positiveInteractor = null;
        negativeInteractor=null;
        getView().didReceiveKissRaterNegative();
    }

    @Override
    public void NegativeInteractor_Error() {
        positiveInteractor = null;
        negativeInteractor=null;
        getView().didReceiveKissRaterNegativeError();
    }

    @Override
    public void PositiveInteractor_Success() {
        positiveInteractor = null;
        negativeInteractor=null;
        getView().didReceiveKissRaterPositive();
    }

    @Override
    public void PositiveInteractor_Error() {
        positiveInteractor = null;
        negativeInteractor=null;
        getView().didReceiveKissRaterPositiveError();
    }
}
