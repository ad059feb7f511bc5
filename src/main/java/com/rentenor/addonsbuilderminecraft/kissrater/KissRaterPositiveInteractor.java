/*
 * Posts one positive rating, in the same way as KissRaterNegativeInteractor but to the positive
 * endpoint and through its own output interface. run turns the entity into JSON, sends it with a
 * blocking OkHttp POST, and counts a non-empty response body as success. An empty body or a thrown
 * exception counts as error. Callbacks run on whichever thread calls run().
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class KissRaterPositiveInteractor extends Interactor {

    String URL_KISSRATER_VOTE_POSITIVE = "https://rater.example/rate/api/v1/positive/create";

    /**
     * Request content type, parsed once when the class loads.
     */
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    KissRaterEntity formedEntity;
    String finalResponse;



    KissRaterPositiveInteractorOutput interactorOutput;

    public KissRaterPositiveInteractor(KissRaterEntity entity, KissRaterPositiveInteractorOutput interactorOutput) {
        this.interactorOutput = interactorOutput;
        formedEntity = entity;
    }

    @Override
    public void run() {
        try{
            //Set entity to JSON
            String json = formedEntity.toJSON().toString();
            RequestBody body = RequestBody.create(JSON, json);

            // Builds a new client on each run; execute blocks the calling thread until the server
            // replies or the call fails.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(URL_KISSRATER_VOTE_POSITIVE)
                    .post(body)
                    .build();
            //Execute
            Response response = client.newCall(request).execute();
            //Get final result
            finalResponse = response.body().string();
            // For example, a body of "ok" calls success, and an empty string calls error.
            if(finalResponse!=null && !finalResponse.equals("")) {
                //success
                success();
            }else{
                //error
                error();
            }

        }catch (Exception e){
            // Any failure from toJSON, the network or reading the body ends here and reports
            // error.
            e.printStackTrace();
            //error
            error();
        }
    }

    protected void success() {
        interactorOutput.PositiveInteractor_Success();
    }

    protected void error() {
        interactorOutput.PositiveInteractor_Error();
    }

    public interface KissRaterPositiveInteractorOutput{
        /**
         * Notifies presenter, that process completed successfully
         */
        void PositiveInteractor_Success();

        /**
         * Notifies presenter, that process failed
         */
        void PositiveInteractor_Error();
    }
}
