package com.rentenor.addonsbuilderminecraft.kissrater;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the entity as JSON to the feedback endpoint on a pool thread and reports through
 * interactorOutput.
 */
public class KissRaterFeedbackInteractor extends Interactor {

    String URL_KISSRATER_FEEDBACK = "https://rater.example/rate/api/v1/feedback/create";

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    KissRaterEntity formedEntity;
    String finalResponse;



    KissRaterFeedbackInteractorOutput interactorOutput;

    public KissRaterFeedbackInteractor(KissRaterEntity entity, KissRaterFeedbackInteractorOutput interactorOutput) {
        this.interactorOutput = interactorOutput;
        formedEntity = entity;
    }

    @Override
    public void run() {
        try{
            //Set entity to JSON
            String json = formedEntity.toJSON().toString();
            RequestBody body = RequestBody.create(JSON, json);

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(URL_KISSRATER_FEEDBACK)
                    .post(body)
                    .build();
            //Execute
            Response response = client.newCall(request).execute();
            //Get final result
            finalResponse = response.body().string();
            // Any non-empty body counts as success, whatever the HTTP status code.
            if(finalResponse!=null && !finalResponse.equals("")) {
                //success
                success();
            }else{
                //error
                error();
            }

        }catch (Exception e){
            e.printStackTrace();
            //error
            error();
        }
    }

    /**
     * Runs on the worker thread, as in the vote interactors.
     */
    protected void success() {
        interactorOutput.KissRaterFeedbackInteractorOutput_Success();
    }

    protected void error() {
        interactorOutput.KissRaterFeedbackInteractorOutput_Error();
    }

    public interface KissRaterFeedbackInteractorOutput{
        /**
         * Notifies presenter, that process completed successfully
         */
        void KissRaterFeedbackInteractorOutput_Success();

        /**
         * Notifies presenter, that process failed
         */
        void KissRaterFeedbackInteractorOutput_Error();
    }
}
