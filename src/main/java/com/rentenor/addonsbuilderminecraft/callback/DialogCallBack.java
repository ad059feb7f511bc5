/*
 * Declares seven callbacks, one per feature, through which a dialog returns its settings. Both
 * family methods take a Boolean with lists of positions and tags; the others take flags, numbers
 * or a file name.
 */
package com.rentenor.addonsbuilderminecraft.callback;

import java.util.List;

public interface DialogCallBack {

    public void setDialogTagFamily(Boolean b, List<Integer> positions, List<String> tags);

    public void setDialogTeleport(Boolean teleport, Integer distance);

    public void setDialogRanged(Boolean rangedAttack,Double speed, Double radius, String weapon);

    public void setDialogMelee(Boolean melee,Boolean trackTarget);

    public void setDialogAttackFamily(Boolean b, List<Integer> positions, List<String> tags);

    public void setDialogWaterBreath(Boolean waterBreath,Boolean unlimited, Boolean generatedBubbles,Integer totalSupply);

    public void setDialogSkin(String strFilename);

}
