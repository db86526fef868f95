/*
 * Holds a standalone points record with the same fields as IntegralDetailBean.IntegralItemBean.
 * The two are separate types, so moving data between them means copying field by field. In the
 * sample above, Original minus Occur equals Balance (48400 − 55 = 48345), but nothing here
 * computes or checks that.
 */
package com.fendador.entity;

public class IntegralItem {
    /**
     *   "OrderNO": "RDM00000015",
     *             "ActionType": "-1",
     *             "TranTime": "2014-07-16T00:00:00",
     *             "Occur": 55,
     *             "Original": 48400,
     *             "Balance": 48345
     */

    private String OrderNO;
    private String ActionType;
    private String TranTime;
    private int Occur ;
    private int Original ;
    private int Balance ;

    /**
     * Not in the sample record above; it stays null unless set.
     */
    private String remark;
    /**
     * Each setter's parameter has the same name as its field, so the this. prefix is required.
     * Without it the parameter would be assigned to itself and the field would keep its default.
     */
    public void setOrderNO(String OrderNO){
        this.OrderNO = OrderNO;
    }

    public String getOrderNO(){
        return this.OrderNO ;
    }

    public void setActionType(String ActionType){
        this.ActionType = ActionType;
    }

    public String getActionType(){
        return this.ActionType ;
    }

    public void setTranTime(String TranTime){
        this.TranTime = TranTime;
    }

    public String getTranTime(){
        return this.TranTime;
    }

    public void setOccur(int Occur){

        this.Occur = Occur ;
    }

    public int getOccur(){
        return this.Occur;
    }

   public void setOriginal(int Original){
        this.Original = Original;
    }

    public int getOriginal(){
        return this.Original ;
    }

    public void setBalance(int Balance){
        this.Balance = Balance;
    }

    public int getBalance(){
        return this.Balance;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return this.remark;
    }

}
