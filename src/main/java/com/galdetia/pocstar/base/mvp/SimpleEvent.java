package com.galdetia.pocstar.base.mvp;

/**
 * Empty event: the parameter of BasePresenter's placeholder subscriber, so every presenter can register.
 */
public class SimpleEvent {
}
