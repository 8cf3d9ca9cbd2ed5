/*
 * Operations a view exposes for progress, alerts and server errors.
 */
package com.briritor.fragments;

public interface IBaseView
{
    void showProgressDialog();
    void hideProgressDialog();
    void showAlert(String error, boolean requestFocus);
    void onServerError();
}
