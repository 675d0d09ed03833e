package com.pelvivel.appcommon.base

/**
 * Base of the one-click login screen (FlyVerLoginActivity): a LifeActivity with its presenter,
 * progress dialog and the configView / initData / handleEvent steps.
 */
abstract class LifeActivity2<P : BasePresenter> : LifeActivity<P>()
