insert into product_category (id, name, parent_id) values
	(1, 'Food', null),
	(2, 'Clothing', null),
	(3, 'Digital', null),
	(11, 'Fruit', 1),
	(12, 'Snacks', 1),
	(21, 'Menswear', 2),
	(22, 'Womenswear', 2),
	(31, 'Phones', 3),
	(32, 'Laptops', 3);
