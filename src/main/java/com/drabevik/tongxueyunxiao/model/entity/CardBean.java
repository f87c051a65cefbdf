package com.drabevik.tongxueyunxiao.model.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One option of an OptionsPickerView: id is the option's position in the picker list, and
 * getPickerViewText() is the text the picker shows for it.
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
