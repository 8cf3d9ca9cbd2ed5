/*
 * Callbacks a presenter implements for server errors, API errors and view teardown.
 */
package com.briritor.fragments;

public interface IBasePresenter
{
    void onServerError();
    void onApiError(String error);
    void onDestroyView();
}
