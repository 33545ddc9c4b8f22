/*
 * Provides one Article filled with sample values as a shared static, and builds further
 * additional-info sections covering the title, list, table, image-text and image-list body kinds.
 * The class initializer creates all of them when the class is first touched. The product is a
 * static final, so every reader sees the same instance.
 */
package app.sample;

import app.logs.f_2;

import java.time.LocalDate;

import kotlin.collections.EmptyList;

import app.article4.Article;
import app.article4.ArticleBadges;
import app.article4.ArticleDetailAdditionalInfo;
import app.article4.ArticlePrice;
import app.article4.Image;
import app.article4.InfoBody;
import app.article4.InfoBodyImageHorizontalList2;
import app.article4.InfoBodyImageText2;
import app.article4.InfoBodyList2;
import app.article4.InfoBodyTable2;
import app.article4.InfoBodyTableRow;
import app.article4.InfoBodyTitle2;
import app.article4.PriceKind;

/**
 * Abstract with only static members, so it is never instantiated; the first read of sampleProduct
 * runs the field initializer and then the static block, in that order.
 */
public abstract class SampleData {


    /**
     * The price block passes three formatted price strings, 25, PriceKind.DISCOUNT and the
     * currency code EUR; the badges pass two groups of two identical 50 by 50 images through
     * f_2.p0, plus EmptyList.INSTANCE. The main image is built with false and nulls, while badge
     * images use true and 50, 50, so both image forms appear.
     */
    public final static Article sampleProduct = new Article(
            "Chardonnay",
            "3 Mädlhaus",
            "78-338249",
            new Image(
                    "https://assets-eu-01.kc-usercontent.com/PROJECT_ID/0960698b-18bb-4a46-9540-7aa19d476681/test_chardonnay.jpg",
                    false, null, null, null
            ),
            "0.75 Liter Flasche",
            "",
            new ArticlePrice(
                    "2,99 €",
                    "1 Liter 3,99 €",
                     "3,99 €",
                    25,
                    PriceKind.DISCOUNT,
                    "EUR",
                    LocalDate.of(2023, 3, 23),
                    LocalDate.of(2023, 3, 30),
                    "mypromotion",
                    "Niedrigster 30-Tage Preis: 0,99€",
                    null,
                    null
            ),
            new ArticleBadges(
                    f_2.p0(new Image[]{new Image(
                            "https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",
                            true, null , 50, 50
                    ), new Image(
                            "https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",
                            true, null , 50, 50
                    )}),
                    f_2.p0(new Image[]{new Image(
                            "https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",
                            true, null , 50, 50
                    ), new Image(
                            "https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",
                            true, null , 50, 50
                    )}),
                    EmptyList.INSTANCE
            ),
            "mytag",
            "0.75 l",
            1,
            10,
            null,
            1, "", 0, 0, "medlabel",null, null, true, null, null, 0.001f, null, null, null, 48300032
    );

    // Further sample sections; the instances are built but not kept.
    static {
        // Three image-text entries share one image; the second label is far longer than the
        // others, so a long label sits beside short ones.
        new ArticleDetailAdditionalInfo("Image texts",false, true,f_2.p0(new InfoBodyImageText2[]{
                new InfoBodyImageText2("Badge1",new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50)),
                new InfoBodyImageText2("Badge2 jksafl jkaskfdj lsdjklfa fj lsdjfask  ljskdf las",new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50)),
                new InfoBodyImageText2("Badge3",new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50))}));

        // Unlike the other sections, the body goes through f_2.o0 with a single
        // InfoBodyImageHorizontalList2 that holds seven identical images.
        new ArticleDetailAdditionalInfo("ImageList",false, true,f_2.o0(
                new InfoBodyImageHorizontalList2(f_2.p0(new Image[]{new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50),
                        new Image("https://assets-eu-01.kc-usercontent.com/PROJECT_ID/510d7721-677e-4b93-8a85-561f58d3aba9/bio_1.png",true,null,50,50)}))));

        // Only this section passes true as its first flag; its body pairs a title with a plain
        // list of three strings.
        new ArticleDetailAdditionalInfo("Allergens & Ingredients",true, true,f_2.p0(new InfoBody[]{
                new InfoBodyTitle2("Ingredients"),
                new InfoBodyList2(f_2.p0(new String[]{"Nuss","Salz","Zucker"}))
        }));

        // A title plus an eight-row table in which every row has the same label and second value,
        // and the false flag; the third column varies in one row only.
        new ArticleDetailAdditionalInfo("Nutrition",false, true,f_2.p0(new InfoBody[]{
                new InfoBodyTitle2("100ml"),
                new InfoBodyTable2(f_2.p0(new InfoBodyTableRow[]{
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ", false),
                        new InfoBodyTableRow("Energie", "1092KJ", "40kcal",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false),
                        new InfoBodyTableRow("Energie", "1092KJ", "172kJ",false)
                }))}));

        // Repeats the previous table with null in every third column, so the rows have no value in
        // that column.
        new ArticleDetailAdditionalInfo("Nutrition",false, true,f_2.p0(new InfoBody[]{
                new InfoBodyTitle2("100ml"),
                new InfoBodyTable2(f_2.p0(new InfoBodyTableRow[]{
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false),
                        new InfoBodyTableRow("Energie", "1092KJ", null, false)
                }))}));
    }

}
