package com.welrerio.heuristics

import com.welrerio.Module

import scala.reflect.runtime.universe.{TypeTag, typeOf}

/** The best solution that a search evaluated, with its fitness. */
case class Result[T](solution: T, fitness: Double)

/** A search among the candidates that a module builds; every random draw comes from RNG. */
trait Heuristic {

  val _recursionDepth: Int
  val RNG: java.util.Random

  /** Searches the module for the T of highest fitness. */
  def search[T: TypeTag](module: Module, fitness: T => Double): Result[T] = {
    val grammar = new Grammar(module, typeOf[T], _recursionDepth)
    var best: Result[T] = null
    explore(grammar, tree => {
      val solution = grammar.solution(tree).asInstanceOf[T]
      val value = fitness(solution)
      if (best == null || value > best.fitness) best = Result(solution, value)
      value
    })
    best
  }

  /** Builds candidates from the grammar and scores each with evaluate (higher is better). */
  protected def explore(grammar: Grammar, evaluate: Tree => Double): Unit
}
