package com.caldenex.mobilehospital.view;

public enum LoadingState {
    LoadingStateLoading, LoadingStateFailed, LoadingStateSuccess
}
