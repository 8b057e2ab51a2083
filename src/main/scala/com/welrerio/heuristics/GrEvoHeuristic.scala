package com.welrerio.heuristics

/**
 * Grammatical evolution: a genome of _length codons picks, in turn and wrapping round, the member
 * at each node where more than one is offered.
 */
trait GrEvoHeuristic extends Heuristic {

  val _population: Int
  val _length: Int
  val _maxChoice: Int
  val _tournamentSize: Int
  val _generations: Int

  private def decode(grammar: Grammar, genome: Vector[Int]): Tree = {
    val codons = Iterator.continually(genome).flatten
    grammar.build((_, members) => if (members.size > 1) codons.next() % members.size else 0)
  }

  protected def explore(grammar: Grammar, evaluate: Tree => Double): Unit = {
    var population = Vector.fill(_population, _length)(RNG.nextInt(_maxChoice))
    for (_ <- 1 to _generations) {
      val scored = population.map(genome => (genome, evaluate(decode(grammar, genome))))
      def select() = Vector.fill(_tournamentSize)(scored(RNG.nextInt(scored.size))).maxBy(_._2)._1
      population = Vector.fill(_population) {
        val (first, second, cut) = (select(), select(), RNG.nextInt(_length))
        (first.take(cut) ++ second.drop(cut)).map(c => if (RNG.nextInt(_length) == 0) RNG.nextInt(_maxChoice) else c)
      }
    }
  }
}
