package xi

typealias p_2<P1, P2, R> = (P1, P2) -> R
