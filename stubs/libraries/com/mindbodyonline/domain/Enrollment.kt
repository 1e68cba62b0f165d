// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

class Enrollment : ClassTypeObject()
