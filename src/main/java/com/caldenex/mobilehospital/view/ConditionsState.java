/*
 * Four checks on whether exit, submit, reset and confirm are currently allowed.
 */
package com.caldenex.mobilehospital.view;

public interface ConditionsState {

    boolean isExitAllowed();

    boolean isSubmitAllowed();

    boolean isResetAllowed();

    boolean isConfirmAllowed();
}
