/*
 * Connects KissRaterFeedbackFragment to the background send. It queues one
 * KissRaterFeedbackInteractor on InteractorQueue, and on either success or error it tells
 * KissRateFeedbackActivity to close through didReceiveResponse.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

public class KissRaterFeedbackPresenter extends Presenter<KissRateFeedbackActivity> implements KissRaterFeedbackInteractor.KissRaterFeedbackInteractorOutput {
    KissRaterFeedbackInteractor feedbackInteractor;
    @Override
    public void initialize(KissRateFeedbackActivity view) {
        super.initialize(view);
    }


    public void requestRateAppFeedback(KissRaterEntity feedbackEntity){
        // Only one feedback request is sent per presenter
        if(feedbackInteractor==null){
            feedbackInteractor = new KissRaterFeedbackInteractor(feedbackEntity,this);
            InteractorQueue.shared.perform(feedbackInteractor);
        }
    }

    @Override
    public void KissRaterFeedbackInteractorOutput_Success() {
        getView().didReceiveResponse();
    }

    @Override
    public void KissRaterFeedbackInteractorOutput_Error() {
        getView().didReceiveResponse();
    }
}
