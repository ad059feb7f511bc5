/*
 * Class with no state or behaviour beyond a no-argument constructor.
 */
package com.rentenor.addonsbuilderminecraft.kissrater;

public class KissRaterInteractor {

    public KissRaterInteractor() {
    }

}
