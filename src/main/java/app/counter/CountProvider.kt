package app.counter

import app.model2.Mapper

interface CountProvider : Mapper<Unit, Int>
