package com.selsavan.taka.activities

// Currently, this activity shares all implementation with AnnotationActivity
class FullScreenAnnotationActivity : AnnotationActivity()
