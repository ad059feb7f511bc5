package com.rentenor.addonsbuilderminecraft.callback;

import java.util.List;

/**
 * Receives values picked in dialogs, one method per dialog kind. The meanings of the arguments are
 * set by callers and implementers.
 */
public interface DialogCallBack {

    public void setDialogTagFamily(Boolean b, List<Integer> ints, List<String> strs);

    public void setDialogTeleport(Boolean b, Integer i);

    public void setDialogRanged(Boolean b,Double cast, Double radius, String str);

    public void setDialogMelee(Boolean b,Boolean push);

    public void setDialogAttackFamily(Boolean b, List<Integer> ints, List<String> strs);

    public void setDialogWaterBreath(Boolean b,Boolean bb, Boolean bbb,Integer i);

    public void setDialogSkin(String strFilename);

}
