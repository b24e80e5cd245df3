package com.galrilix.meet.mvvm.model

/** The model type that TvViewModel names; it holds nothing yet. */
class ImGroupModel
