package app.article;

import digital.riag.appsolution.models.response.ArticleLayoutDTO;
import digital.riag.appsolution.models.response.SortingOption;

/**
 * Maps enum ordinals to dense switch labels, so switch statements survive enum reordering.
 */
public abstract class ArticleLayoutSwitchMap {
public static final int[] $SwitchMap$digital$riag$appsolution$models$response$ArticleLayoutDTO;
public static final int[] $SwitchMap$digital$riag$appsolution$models$response$SortingOption;
static {
    // Array is sized from values(), so every ordinal has a slot; unmapped constants stay zero.
    int[] layoutMap = new int[ArticleLayoutDTO.values().length];
    // NoSuchFieldError is swallowed so a constant missing at runtime leaves its slot at zero
    // instead of failing class init.
    try {
        layoutMap[ArticleLayoutDTO.GRID.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
        layoutMap[ArticleLayoutDTO.LIST.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
        layoutMap[ArticleLayoutDTO.SLIDER.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$digital$riag$appsolution$models$response$ArticleLayoutDTO = layoutMap;
    // Labels run from one to seven in the order listed; zero means no case matches.
    int[] sortingMap = new int[SortingOption.values().length];
    try {
        sortingMap[SortingOption.RELEVANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.NAME_ASC.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.NAME_DESC.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.PRICE_ASC.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.PRICE_DESC.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.MOST_BOUGHT.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
        sortingMap[SortingOption.LAST_ADDED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$digital$riag$appsolution$models$response$SortingOption = sortingMap;
}
}
