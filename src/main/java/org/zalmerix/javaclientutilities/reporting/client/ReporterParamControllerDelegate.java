/*
 * Empty bodies for both listener callbacks, so an instance ignores validation and cancellation
 * alike.
 */
package org.zalmerix.javaclientutilities.reporting.client;

public class ReporterParamControllerDelegate implements ReportParamControllerListener {

    public void reportParamControllerDidValidate(Object source) throws ReporterException {
    }

    public void reportParamControllerDidCancel() {
    }

}
