/*
 * Empty subclass of BaseFragment that inherits all its fragment, dialog and progress helpers.
 */
package com.briritor.fragments;

public class BaseFormFragment extends BaseFragment{
}
