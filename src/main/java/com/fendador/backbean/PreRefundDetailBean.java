/*
 * Holds the response for a single pre-sale refund, where data is one DataBean rather than a list.
 * It carries the refund's own number, the number of its order, its lines, the payments it returns
 * and a list of state changes. All members are plain fields with getters and setters. Nothing is
 * summed or sorted, so a payment total or the latest state is for the caller to work out.
 */
package com.fendador.backbean;

import java.util.List;

/**
 * Detail of one pre-sale refund: lines, payments refunded and state history.
 */
public class PreRefundDetailBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        /**
         * flowNo identifies the refund and orderFlowNo identifies the order it belongs to. They
         * are separate strings, and nothing here checks that they belong together.
         */
        private String flowNo;
        private String orderFlowNo;
        private String created;
        private String returnType;
        private List<LinesBean> lines;
        /**
         * Payments refunded, one PaymentsBean each. A caller wanting one total adds the amounts
         * itself, e.g. 30.5 and 19.5 give 50.0.
         */
        private List<PaymentsBean> payments;
        /**
         * State history in the order received; no sorting by time happens here, so the last entry
         * is the newest only if the response sends them that way.
         */
        private List<StateFlowsBean> stateFlows;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOrderFlowNo() {
            return orderFlowNo;
        }

        public void setOrderFlowNo(String orderFlowNo) {
            this.orderFlowNo = orderFlowNo;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public String getReturnType() {
            return returnType;
        }

        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public List<PaymentsBean> getPayments() {
            return payments;
        }

        public void setPayments(List<PaymentsBean> payments) {
            this.payments = payments;
        }

        public List<StateFlowsBean> getStateFlows() {
            return stateFlows;
        }

        public void setStateFlows(List<StateFlowsBean> stateFlows) {
            this.stateFlows = stateFlows;
        }

        public static class PaymentsBean {
            private String payName;
            /**
             * Held as a double, so a sum such as 0.1 plus 0.2 gives 0.30000000000000004 and needs
             * rounding before display.
             */
            private double amount;

            public String getPayName() {
                return payName;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
        public static class StateFlowsBean {
            private String newStatus;
            /**
             * Time of the change is kept as text and not parsed, so comparing two entries needs
             * parsing in the caller.
             */
            private String time;

            public String getNewStatus() {
                return newStatus;
            }

            public void setNewStatus(String newStatus) {
                this.newStatus = newStatus;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
